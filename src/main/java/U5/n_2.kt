package U5

/** Called with a script runtime to start the mobile services on it (ConfigurableHandler). */
interface n_2 {
    fun d(runtime: m_2)
}
