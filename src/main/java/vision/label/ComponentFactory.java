/*
 * One Factory class serves three registrations, told apart by kind. Kind 0 builds a LabelerFactory
 * from the container's AppContextProvider, and kind 1 builds a LabelerDetector from that
 * LabelerFactory and an EventDispatcher. Any other kind wraps a LabelerDetector provider in a
 * DetectorBridge, so kind 1 depends on kind 0 being registered in the same container.
 */
package vision.label;

import app.callbacks3.AppContextProvider;
import app.callbacks3.EventDispatcher;

import bridge.DetectorBridge;

import components.ComponentContainer;

import factory.Factory;

public final class ComponentFactory implements Factory {
  public final int kind;
  public static final ComponentFactory LABELER_FACTORY = new ComponentFactory(0);
  public static final ComponentFactory DETECTOR_FACTORY = new ComponentFactory(1);
  public static final ComponentFactory BACKEND_FACTORY = new ComponentFactory(2);
  public ComponentFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(ComponentContainer container) {
    switch (kind) {
      case 0:
        AppContextProvider provider = (AppContextProvider) container.get(AppContextProvider.class);
        return new LabelerFactory(provider);
      case 1:
        LabelerFactory factory = (LabelerFactory) container.get(LabelerFactory.class);
        EventDispatcher dispatcher = (EventDispatcher) container.get(EventDispatcher.class);
        return new LabelerDetector(factory, dispatcher);
      default:
        // Passes the container's provider for LabelerDetector rather than an instance from get.
        return new DetectorBridge(container.getProvider(LabelerDetector.class));
    }
  }
}
