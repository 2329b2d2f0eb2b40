package com.melsarex.collographyfont;

public final class BuildConfig {
}
