// Stand-in for Glide's RequestOptions under the name FilterAdapter uses; the same options as o3.h_2.
package request;

public class RequestOptions extends o3.h_2 {
}
