package s9

/** EventBus's subscriber mark (a method called with each posted event of its parameter's type). */
typealias j = org.greenrobot.eventbus.Subscribe
