package tags;

/**
 * The EULA that the app ships: WaveEulaActivity puts one into com.bumptech.glide.c_2.a, and
 * EulaActivity shows its page only while one is set.
 */
public final class LogTag {
}
