package android.support.v4.app;

import java.util.List;

/**
 * Library shim (the Fragmentation library's helper living in the support fragment package): the
 * fragments a FragmentManager currently holds.
 */
public class FragmentationMagician {

    public static List<Fragment> getActiveFragments(FragmentManager fragmentManager) {
        return fragmentManager.getFragments();
    }
}
