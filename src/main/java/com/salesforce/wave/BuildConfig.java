package com.salesforce.wave;

public final class BuildConfig {
}
