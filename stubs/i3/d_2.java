// Stand-in for Glide's DrawableTransitionOptions under its shrunk name: carries the transition factory.
package i3;

public class d_2 {
    public q3.a_2 q;
}
