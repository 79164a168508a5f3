/*
 * Holds the androidx_startup resource id as a compile-time int constant.
 */
package GarreVel;

public final class StartupIds {
  public static final int androidx_startup = 2131755314;
}
