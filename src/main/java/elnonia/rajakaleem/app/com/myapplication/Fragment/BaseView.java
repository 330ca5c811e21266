package elnonia.rajakaleem.app.com.myapplication.Fragment;

/**
 * Base view.
 */
public interface BaseView {
}
