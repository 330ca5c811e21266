/*
 * Holds one settable reference to a BaseView subtype; it is null until setValue runs.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

public class ValueHolder <T extends BaseView> {
    private T value;

    public void setValue(T item) {
        this.value = item;
    }

    public T getValue() {
        return this.value;
    }
}
