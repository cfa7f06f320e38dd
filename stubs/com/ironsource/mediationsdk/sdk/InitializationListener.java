// Stand-in for the ironSource / LevelPlay mediation SDK (com.ironsource.sdk:mediationsdk), an ads
// service that can't be had here: the listener type given to IronSource.init.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
}
