/*
 * Defines keys for three Google request headers and a client library prefix string that callers
 * can replace.
 */
package app.firebase.headers;

public abstract class ClientHeaders {
 private static final p8.a_2.f_2 apiClientHeader =
      p8.a_2.f_2.b("x-goog-api-client", p8.a_2.c);
  private static final p8.a_2.f_2 resourcePrefixHeader =
      p8.a_2.f_2.b(
          "google-cloud-resource-prefix", p8.a_2.c);
  private static final p8.a_2.f_2 requestParamsHeader =
      p8.a_2.f_2.b("x-goog-request-params", p8.a_2.c);

  /**
   * Volatile, so a prefix set from any thread is seen by every later read.
   */
  private static volatile String clientLibraryPrefix = "gl-java/";

  public static void setClientLibraryPrefix(final String clientLibraryPrefix) {
    ClientHeaders.clientLibraryPrefix = clientLibraryPrefix;
  }
}
