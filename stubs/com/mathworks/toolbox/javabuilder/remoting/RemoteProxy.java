// Stand-in for the MATLAB Runtime's Java API: exports a remote proxy that hands each call to a local component instance.
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteProxy {
	private RemoteProxy() {}

	/**
	 * Returns the exported stub of a proxy of remoteInterface whose calls go to impl's method of the
	 * same name and parameter types. Outputs are Java arrays already, so marshalOutputs changes nothing.
	 */
	public static Remote newProxyFor(Object impl, Class<? extends Remote> remoteInterface, boolean marshalOutputs)
		throws RemoteException
	{
		Remote proxy = (Remote) Proxy.newProxyInstance(
			remoteInterface.getClassLoader(),
			new Class<?>[]{remoteInterface},
			(self, method, args) -> {
				try {
					return impl.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(impl, args);
				}
				catch (InvocationTargetException e) {
					throw new RemoteException(e.getCause().getMessage());
				}
			}
		);
		return UnicastRemoteObject.exportObject(proxy, 0);
	}
}
