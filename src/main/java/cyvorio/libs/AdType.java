package cyvorio.libs;

/**
 * AdvHelper maps only "mc" to MOBILE_CORE and everything else to START_APP. PUSH_AD is never
 * chosen there.
 */
public enum  AdType 
{
	START_APP,  // StartApp Advertising
	MOBILE_CORE,  // MobileCore Advertising
    PUSH_AD,  // Push Ads
}
