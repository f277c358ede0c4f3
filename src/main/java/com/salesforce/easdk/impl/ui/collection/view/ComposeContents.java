package com.salesforce.easdk.impl.ui.collection.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sets a compose view's content to a composable body in its compiled form, a (Composer, changed
 * flags) function such as CollectionAssetsContent kind 0, kept as the composable lambda of key.
 * ComposeView takes its content in that compiled form, which this build's Kotlin sources cannot
 * name, so the call is made here.
 */
public final class ComposeContents {
    private ComposeContents() {
    }

    @SuppressWarnings("unchecked")
    public static void set(ComposeView view, int key, Object body) {
        view.setContent((Function2<? super Composer, ? super Integer, Unit>)
                (Object) ComposableLambdaKt.composableLambdaInstance(key, true, body));
    }
}
