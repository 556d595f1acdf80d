/* Stand-in for the RevMob SDK's link ad: a type only. */
package com.revmob.ads.link;

public class RevMobLink {
}
