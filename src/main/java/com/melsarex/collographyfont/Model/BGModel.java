/*
 * Filled from a list call's answer; data stays null if missing.
 */
package com.melsarex.collographyfont.Model;

import java.util.ArrayList;

/**
 * Answer of the content server's list calls: item paths relative to its www folder.
 */
public class BGModel {
    public ArrayList<String> data;
}
