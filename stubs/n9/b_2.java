// Stand-in for the image loader's disk cache (Universal Image Loader's UnlimitedDiskCache): its folders and file namer.
package n9;

import java.io.File;

public class b_2 {
    public b_2(File cacheDir, File reserveCacheDir, com.bumptech.glide.manager.f_2 fileNameGenerator) {
    }
}
