/*
 * Adds no members, so it behaves exactly like BaseEvent.
 */
package app.payment.model;

public class BaseEventVariantA extends BaseEvent {
}
