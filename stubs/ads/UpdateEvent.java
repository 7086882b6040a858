// Stand-in for AdMob's internal active-view event.
package ads;

public class UpdateEvent {
}
