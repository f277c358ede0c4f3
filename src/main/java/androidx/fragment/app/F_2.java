package androidx.fragment.app;

/**
 * androidx's Fragment under its shrunk name: the plain fragment the settings screens extend and
 * the fragment operations carry.
 */
public class F_2 extends Fragment {
}
