/*
 * Declares the one method through which the component fills the splash activity's injected fields.
 */
package li.yapp.sdk;

/**
 * Lets the generated component inject YLSplashActivity; its Hilt base casts the component to this type.
 */
public interface YLSplashActivity_GeneratedInjector {
  void injectYLSplashActivity(YLSplashActivity yLSplashActivity);
}
