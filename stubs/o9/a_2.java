// Stands in for Universal Image Loader's MemoryCache interface, with none of its members called here.
package o9;

public interface a_2 {
}
