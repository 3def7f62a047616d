// Stand-in for the loader's RegisterEvent: posted by the host when the registries open.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
