/*
 * Static helpers that assign an adapter or a presenter straight into the package-visible fields of
 * an existing SavedPicsFragment.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

public final class SavedPicsFragment_MembersInjector {
    public static void injectAdapter(SavedPicsFragment instance, SavedImageListAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectPresenter(
            SavedPicsFragment instance, SavedPicsPresenter presenter) {
        instance.presenter = presenter;
    }


}
