// Stand-in for the loader's RegisterPayloadHandlersEvent: hands out payload registrars.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    public PayloadRegistrar registrar(String namespace) {
        return new PayloadRegistrar();
    }
}
