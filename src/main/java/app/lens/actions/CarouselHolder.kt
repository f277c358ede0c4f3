package app.lens.actions

/** The lens fragment's tray controller, under the name the fragment builds it by. */
typealias CarouselHolder = app.lens.sheet.LensSheetController
