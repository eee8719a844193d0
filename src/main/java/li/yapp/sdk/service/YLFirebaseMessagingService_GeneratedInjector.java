/*
 * Declares the one injection method that the dependency component implements for
 * YLFirebaseMessagingService.
 */
package li.yapp.sdk.service;

/**
 * Lets the generated component inject YLFirebaseMessagingService; its Hilt base casts the component to this type.
 */
public interface YLFirebaseMessagingService_GeneratedInjector {
  void injectYLFirebaseMessagingService(YLFirebaseMessagingService yLFirebaseMessagingService);
}
