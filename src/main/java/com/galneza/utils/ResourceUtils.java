package com.galneza.utils;

/** Second name of ResourceHelper. */
public class ResourceUtils extends ResourceHelper {
}
