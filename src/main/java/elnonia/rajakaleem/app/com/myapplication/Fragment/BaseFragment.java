/*
 * Gives fragments the app's TheApplication; only valid while attached, since getActivity() is null
 * otherwise.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public TheApplication getTheApplication() {
        return (TheApplication) getActivity().getApplication();
    }
}
