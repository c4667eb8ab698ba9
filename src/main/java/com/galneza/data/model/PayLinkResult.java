/*
 * Same shape as PayFormResult, a result carrying a URL, under its own type.
 */
package com.galneza.data.model;

public class PayLinkResult extends PayFormResult {
}
