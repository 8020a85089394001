// A small stand-in for AndroidSwipeLayout (com.daimajia.swipe:library), which no registry here serves.
// Stands in for com.daimajia.swipe.util.Attributes: whether one or several rows may be open at once.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single,
        Multiple
    }
}
