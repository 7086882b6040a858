// Stand-in for AdMob's RequestConfiguration (obfuscated p4.m_2): keeps nothing.
package p4;

import java.util.List;

public class m_2 {

    public m_2(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating, List<String> testDeviceIds) {
    }
}
