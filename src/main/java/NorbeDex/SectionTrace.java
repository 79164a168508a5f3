/*
 * Static pass-throughs to android.os.Trace; each beginSection needs a matching endSection on the
 * same thread.
 */
package NorbeDex;

import android.os.Trace;

final class SectionTrace {

  public static void beginSection(String name) {
    Trace.beginSection(name);
  }

  public static void endSection() {
    Trace.endSection();
  }
}
