/* Stand-in for the RevMob SDK's popup ad: a type only. */
package com.revmob.ads.popup;

public class RevMobPopup {
}
