// Stand-in for an ad-load error.
package ads;

public class AdLoadError {
}
