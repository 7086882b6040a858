// Stand-in for the image loader's cache file namer (Universal Image Loader's HashCodeFileNameGenerator).
package com.bumptech.glide.manager;

public class f_2 {
}
