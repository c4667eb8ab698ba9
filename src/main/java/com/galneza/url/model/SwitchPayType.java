package com.galneza.url.model;

import com.galneza.data.model.PayChannel;

// Element of the switchover GetConfig list
public class SwitchPayType extends PayChannel {
}
