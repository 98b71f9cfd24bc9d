package com.othershe.combinebitmap.layout;

/**
 * Stand-in for CombineBitmap's DingTalk-style layout (com.othershe:combinebitmap, not served).
 */
public class DingLayoutManager {
}
