/*
 * Supplies six fixed composable lambdas for the collection menu, each a CollectionIcons instance
 * picked by an integer kind through the companion's fields. Kinds 0 and 1 draw filled vector
 * icons, a vertical row of three dots and a plus sign. Each of these builds its vector on first
 * use and keeps it in a static field, so later compositions reuse it. Kinds 2 to 5 each draw a
 * text label from a different string resource. Every branch first checks the change mask and skips
 * its group when nothing needs recomposing.
 */
package app.collection.menu

import app.buffer.ParameterList
import graphics.ColorValue
import graphics.SolidColor
import material.IconView
import material.TextLabel
import resources.StringResources
import runtime.Composer
import runtime.isSkipping
import vector.CloseCommand
import vector.CurveToCommand
import vector.HorizontalLineCommand
import vector.ImageVectorFactory
import vector.MoveToCommand
import vector.VerticalLineCommand

/**
 * Invoked as a composable with two arguments: value must be the Composer and changed a Number
 * holding the change mask. Any other types fail the casts with ClassCastException.
 */
internal class CollectionIcons(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = value as Composer
                // The group is skipped only when the low two bits of changed equal 2 and the
                // composer reports skipping. For example, changed 6 gives 6 and 3 = 2 and may
                // skip, while changed 1 gives 1 and always redraws.
                if (((changed as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The vector is built once and cached.
                    var icon = com.bumptech.glide.c_2.b
                    // Null means the vector has not been built yet; the path code below runs again
                    // only while the field is still null.
                    if (icon == null) {
                        // All four sizes are 24, which matches the 0 to 24 range that the path
                        // coordinates below stay within.
                        val factory = ImageVectorFactory("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = SolidColor(ColorValue.black)
                        val pathBuilder = ParameterList(3)
                        val nodes = pathBuilder.nodes
                        // Three closed dots lie along x = 12. The first starts at (12,8), curves
                        // to (14,6), then passes through (12,4) and (10,6) back to (12,8). The
                        // other two repeat this from (12,10) and (12,16), giving dots centred at y
                        // 6, 12 and 18.
                        nodes.add(MoveToCommand(12.0f, 8.0f))
                        nodes.add(CurveToCommand(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f))
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        pathBuilder.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        // One shared close command ends all three subpaths, so each dot is closed
                        // before the next move starts.
                        val close = CloseCommand.instance
                        nodes.add(close)
                        nodes.add(MoveToCommand(12.0f, 10.0f))
                        nodes.add(CurveToCommand(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f))
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        nodes.add(close)
                        nodes.add(MoveToCommand(12.0f, 16.0f))
                        nodes.add(CurveToCommand(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f))
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        nodes.add(close)
                        // The collected nodes become one path filled with solid black; build()
                        // then yields the vector that is stored in the cache field.
                        ImageVectorFactory.addPath(factory, nodes, fill)
                        icon = factory.build()
                        com.bumptech.glide.c_2.b = icon
                    }
                    // This icon's description comes from a string resource looked up through the
                    // composer, while the Add icon passes the literal text Add.
                    IconView.icon(icon, StringResources.stringResource(2131952540, composer), null, 0L, composer, 0, 12)
                }
                return Unit
            }
            1 -> {
                val composer = value as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The vector is built once and cached.
                    var icon = android.support.v4.media.session.a_2.a
                    if (icon == null) {
                        val factory = ImageVectorFactory("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = SolidColor(ColorValue.black)
                        val pathBuilder = ParameterList(3)
                        val nodes = pathBuilder.nodes
                        // Traced from (19,13): left to (13,13), down to (13,19), left to (11,19),
                        // up to (11,13), left to x 5, up to (5,11), right to (11,11), up to y 5,
                        // right to (13,5), down to (13,11), right to (19,11), then down to (19,13)
                        // and closed. The result is a plus sign with bars 2 units wide.
                        nodes.add(MoveToCommand(19.0f, 13.0f))
                        pathBuilder.horizontalLineToRelative(-6.0f)
                        pathBuilder.verticalLineToRelative(6.0f)
                        pathBuilder.horizontalLineToRelative(-2.0f)
                        pathBuilder.verticalLineToRelative(-6.0f)
                        nodes.add(HorizontalLineCommand(5.0f))
                        pathBuilder.verticalLineToRelative(-2.0f)
                        pathBuilder.horizontalLineToRelative(6.0f)
                        nodes.add(VerticalLineCommand(5.0f))
                        pathBuilder.horizontalLineToRelative(2.0f)
                        pathBuilder.verticalLineToRelative(6.0f)
                        pathBuilder.horizontalLineToRelative(6.0f)
                        pathBuilder.verticalLineToRelative(2.0f)
                        nodes.add(CloseCommand.instance)
                        ImageVectorFactory.addPath(factory, nodes, fill)
                        icon = factory.build()
                        android.support.v4.media.session.a_2.a = icon
                    }
                    IconView.icon(icon, "Add", null, 0L, composer, 48, 12)
                }
                return Unit
            }
            2 -> {
                val composer = value as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kinds 2, 3, 4 and the else branch differ only in which string resource the
                    // label shows.
                    TextLabel.text(StringResources.stringResource(2131952082, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 131070)
                }
                return Unit
            }
            3 -> {
                val composer = value as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextLabel.text(StringResources.stringResource(2131952086, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 131070)
                }
                return Unit
            }
            4 -> {
                val composer = value as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextLabel.text(StringResources.stringResource(2131952083, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 131070)
                }
                return Unit
            }
            else -> {
                // Reached by kind 5 and by any other kind value, since nothing limits kind to the
                // six companion instances.
                val composer = value as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextLabel.text(StringResources.stringResource(2131952087, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 131070)
                }
                return Unit
            }
        }
    }

    /**
     * There is one shared instance per kind; stringSlotFive uses kind 5, which lands in the else
     * branch.
     */
    companion object {
        @JvmField
        val moreVertIcon: CollectionIcons = CollectionIcons(kind = 0)

        @JvmField
        val addIcon: CollectionIcons = CollectionIcons(kind = 1)

        @JvmField
        val stringSlotTwo: CollectionIcons = CollectionIcons(kind = 2)

        @JvmField
        val stringSlotThree: CollectionIcons = CollectionIcons(kind = 3)

        @JvmField
        val stringSlotFour: CollectionIcons = CollectionIcons(kind = 4)

        @JvmField
        val stringSlotFive: CollectionIcons = CollectionIcons(kind = 5)
    }
}
