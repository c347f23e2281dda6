// Stand-in for the messaging library's registration RPC (the code only checks it is there).
package messaging;

public final class RegistrationRpc {
}
