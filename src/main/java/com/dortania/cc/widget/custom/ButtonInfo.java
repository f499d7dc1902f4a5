package com.dortania.cc.widget.custom;

/**
 * A button of the page editor (Pages keeps lists of them to write and read).
 */
public class ButtonInfo {
}
