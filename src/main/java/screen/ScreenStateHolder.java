package screen;

/** Whether the screen is on and unlocked, as ScreenStateReceiver (kind 1) last saw it. */
public class ScreenStateHolder {
    public boolean screenOn;
}
