// Plain stand-in for the GreedyGame SDK (an ad service, not rebuilt): why a load failed.
package com.greedygame.core.models.general;

public enum AdErrors { SDK_NOT_INITIALIZED, INVALID_UNIT_ID }
