// Stand-in for a Play-services service binding.
package binding;

public class ServiceBinding {

    public int state;

    public void fail(int code, String message) {
    }
}
