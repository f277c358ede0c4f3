package app.collection.menu;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import a2.b_2;
import app.collection.ui.CollectionRefreshContainerKt;
import app.collection.ui.CollectionUtils;
import com.salesforce.easdk.impl.data.collection.Collection;
import com.salesforce.easdk.impl.data.collection.CollectionItem;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * The Compose runtime's composables that the collection screen calls with its composer. Kotlin
 * compiled without the Compose compiler plugin sees them without their composer parameters, so
 * they are called here as the JVM declares them (changed flags 0: compared at run time). Those
 * whose JVM names are mangled (inline-class parameters) are looked up by that name.
 */
public final class ComposableCalls {
    private ComposableCalls() {}

    /** collectAsState(initial = null) in the composer's context. */
    public static <T> State<T> collectAsState(Flow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, null, composer, 0, 2);
    }

    /** LaunchedEffect(key, block): block runs while key stays the same. */
    @SuppressWarnings("unchecked")
    public static void launchedEffect(Composer composer, Object key, Function2<?, ?, ?> block) {
        EffectsKt.LaunchedEffect(key,
                (Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?>) block,
                composer, 0);
    }
    /** columnMeasurePolicy(arrangement, alignment), the measure policy of a Column. */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement,
            Alignment.Horizontal alignment, Composer composer) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
    }

    /**
     * Starts the layout node of a Column(modifier) with top arrangement and start alignment: its
     * content follows, then composer.endNode(). (ComposeUiNode is internal to Kotlin callers.)
     */
    public static void startColumnNode(Modifier modifier, Composer composer) {
        MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(), composer, 0);
        Integer keyHash = composer.getCompoundKeyHash();
        Object localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(ComposeUiNode.Companion.getConstructor());
        } else {
            composer.useNode();
        }
        set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
        set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        set(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
        set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
    }

    /** Applies value to the node being built when it is new or changed (what Updater.set does). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void set(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** material3 Surface(modifier, color = color, content = content) with its other defaults. */
    public static void surface(Modifier modifier, long color, Object content, Composer composer) {
        call(androidx.compose.material3.SurfaceKt.class, "Surface-T9BRK9s", modifier, null, color, 0L, 0f, 0f, null,
                content, composer, 0, 0x7a);
    }

    /** The material3 color scheme in effect (LocalColorScheme.current). */
    public static androidx.compose.material3.ColorScheme colorScheme(Composer composer) {
        return composer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme());
    }

    /** rememberComposableLambda(key, tracked = true, block): the composable lambda the compiler keeps. */
    public static androidx.compose.runtime.internal.ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block,
                composer, 0);
    }

    /** material3 Text(text) with its default style. */
    public static void text(String text, Composer composer) {
        text(text, null, 0, composer, 0x1fffe);
    }

    /** material3 Text(text, modifier, maxLines = maxLines), each taken where defaults doesn't mark it as left out. */
    public static void text(String text, Modifier modifier, int maxLines, Composer composer, int defaults) {
        call(androidx.compose.material3.TextKt.class, "Text--4IGK_g", text, modifier, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, maxLines, 0, null, null, composer, 0, 0, defaults);
    }

    /**
     * material3 IconButton(onClick, modifier, enabled, colors, content), the mask naming the defaults
     * taken; the served form has a shape after the interaction source, left at its default too. The
     * caller's changed flags are for the form without it: 0 is passed (compared at run time).
     */
    @SuppressWarnings("unchecked")
    public static void iconButton(Function0<kotlin.Unit> onClick, Modifier modifier, boolean enabled,
            androidx.compose.material3.IconButtonColors colors, Object content, Composer composer, int changed, int defaults) {
        androidx.compose.material3.IconButtonKt.IconButton(onClick, modifier, enabled, colors, null, null,
                (Function2<? super Composer, ? super Integer, kotlin.Unit>) content, composer, 0, defaults | 0x30);
    }

    /** material3 Card(modifier, content = content) with its default shape, colours and elevation. */
    @SuppressWarnings("unchecked")
    public static void card(Modifier modifier, Object content, Composer composer) {
        androidx.compose.material3.CardKt.Card(modifier, null, null, null, null,
                (Function3<? super androidx.compose.foundation.layout.ColumnScope, ? super Composer, ? super Integer, kotlin.Unit>) content,
                composer, 0, 0x1e);
    }

    /** Coil's AsyncImage(model, contentDescription, imageLoader, modifier, contentScale = contentScale), other arguments default. */
    public static void asyncImage(Object model, String contentDescription, coil.ImageLoader imageLoader, Modifier modifier,
            androidx.compose.ui.layout.ContentScale contentScale, Composer composer) {
        call(coil.compose.AsyncImageKt.class, "AsyncImage-MvsnxeU", model, contentDescription, imageLoader, modifier, null,
                null, null, contentScale, 0f, null, 0, composer, 0, 0, 0x770);
    }

    /** An item's action row (CollectionUtils.CollectionItemRow), as a compiled-form Kotlin caller reaches it. */
    public static void itemRow(CollectionItem item, boolean canModify, Function1<String, Boolean> isItemLocked,
            Function2<String, CollectionItem, kotlin.Unit> onAddToCollection, Function1<String, kotlin.Unit> onRemove,
            Function1<String, kotlin.Unit> onMoveUp, Function1<String, kotlin.Unit> onMoveDown, Function0<kotlin.Unit> onDismiss,
            Composer composer, int changed) {
        CollectionUtils.CollectionItemRow(item, canModify, isItemLocked, onAddToCollection, onRemove, onMoveUp, onMoveDown,
                onDismiss, composer, changed);
    }

    /** material3 Icon(imageVector, contentDescription, modifier, tint), its defaults as the mask gives them. */
    public static void icon(Object icon, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        call(androidx.compose.material3.IconKt.class, "Icon-ww6aTOc", icon, contentDescription, modifier, tint, composer,
                changed, defaults);
    }

    /** stringResource(id) in the composer's context. */
    public static String stringResource(int id, Composer composer) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** material3 HorizontalDivider(modifier, thickness in dp, color as a packed Color value). */
    public static void horizontalDivider(Modifier modifier, float thickness, long color, Composer composer) {
        call(androidx.compose.material3.DividerKt.class, "HorizontalDivider-9IZ8Weo", modifier, thickness, color,
                composer, 0, 0);
    }

    /** material3 MaterialTheme(content = content) with its default color scheme, shapes and typography. */
    @SuppressWarnings("unchecked")
    public static void materialTheme(Object content, Composer composer) {
        androidx.compose.material3.MaterialThemeKt.MaterialTheme(null, null, null,
                (Function2<? super Composer, ? super Integer, kotlin.Unit>) content, composer, 0, 7);
    }

    /** The collection screen's scaffold (app.collection.ui.CollectionScreen), from the compiled-form container. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void collectionScreen(Collection collection, Throwable error, b_2 items, boolean refreshing,
            Function0 onRefresh, Function1 onAssetClicked, Function1 isItemLocked, Function2 onAddToMenu,
            Function1 onRemove, Function1 onMoveUp, Function1 onMoveDown, Function0 onAdd, Composer composer) {
        CollectionRefreshContainerKt.CollectionScreen(collection, error, items, refreshing, onRefresh, onAssetClicked,
                isItemLocked, onAddToMenu, onRemove, onMoveUp, onMoveDown, onAdd, composer, 0, 0);
    }

    /** LazyGridScope.item(span = span) { content }, content kept as the composable lambda of key. */
    @SuppressWarnings("unchecked")
    public static void item(LazyGridScope scope, Function1<?, ?> span, int key, Object content) {
        scope.item(null, (Function1<? super LazyGridItemSpanScope, GridItemSpan>) span, null,
                (Function3<? super LazyGridItemScope, ? super Composer, ? super Integer, kotlin.Unit>)
                        (Object) ComposableLambdaKt.composableLambdaInstance(key, true, content));
    }

    /** LazyGridScope.items(count) { index -> content }, content kept as the composable lambda of key. */
    @SuppressWarnings("unchecked")
    public static void items(LazyGridScope scope, int count, int key, Object content) {
        scope.items(count, null, null, index -> null,
                (Function4<? super LazyGridItemScope, ? super Integer, ? super Composer, ? super Integer, kotlin.Unit>)
                        (Object) ComposableLambdaKt.composableLambdaInstance(key, true, content));
    }

    private static Object call(Class<?> owner, String name, Object... args) {
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(null, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (IllegalArgumentException e) {
                    // Another overload of the same name and arity (Text's String and AnnotatedString forms).
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new IllegalStateException(cause);
                }
            }
        }
        throw new NoSuchMethodError(owner.getName() + "." + name);
    }
}
