package com.daimajia.swipe.util;

/**
 * Stand-in for the swipe library's Attributes (com.daimajia.swipe:library, which Maven Central
 * does not serve). Its nested Mode is the swipe mode, used as a type only.
 */
public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
