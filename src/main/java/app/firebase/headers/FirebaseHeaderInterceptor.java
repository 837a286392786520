/*
 * Interceptor holding three Firebase header keys, plus two header providers and an m_2 value that
 * its constructor stores and nothing reassigns.
 */
package app.firebase.headers;

import providers.HeaderProvider;

import com.google.firebase.m_2;

public class FirebaseHeaderInterceptor implements Interceptor {

  /**
   * Each key is built by passing the header name and p8.a_2.c to p8.a_2.f_2.b, as in
   * ClientHeaders.
   */
  private static final p8.a_2.f_2 gmpIdHeader =
      p8.a_2.f_2.b("x-firebase-gmpid", p8.a_2.c);
  private static final p8.a_2.f_2 clientHeader =
      p8.a_2.f_2.b("x-firebase-client", p8.a_2.c);
  private static final p8.a_2.f_2 clientLogTypeHeader =
      p8.a_2.f_2.b("x-firebase-client-log-type", p8.a_2.c);

  private final HeaderProvider primaryProvider;

  private final HeaderProvider secondaryProvider;

  private final m_2 appInfo;

  public FirebaseHeaderInterceptor(
      HeaderProvider primaryProvider,
      HeaderProvider secondaryProvider,
      m_2 appInfo) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.appInfo = appInfo;
  }
}
