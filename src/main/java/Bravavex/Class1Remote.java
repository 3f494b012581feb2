package Bravavex;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Remote interface for the functions of the <code>Bravavex</code> component.
 */

public interface Class1Remote extends Poolable {

	/**
	 * Executes the function <code>CreateDistMatrix</code>.
	 *
	 * @param nargout
	 *            Number of output objects to be returned.
	 * @param arguments
	 *            Input arguments to the function as elements in an
	 *            <code>Object[]</code>.
	 * @return Output arguments as elements in an <code>Object[]</code>.
	 * @throws RemoteException An error occurred during the remote procedure call.
	 */
	Object[] CreateDistMatrix(int nargout, Object ... arguments)
		throws RemoteException;

	/**
	 * Executes the function <code>getMax</code>.
	 *
	 * @param nargout
	 *            Number of output objects to be returned.
	 * @param arguments
	 *            Input arguments to the function as elements in an
	 *            <code>Object[]</code>.
	 * @return Output arguments as elements in an <code>Object[]</code>.
	 * @throws RemoteException An error occurred during the remote procedure call.
	 */
	Object[] getMax(int nargout, Object ... arguments)
		throws RemoteException;

	/**
	 * Executes the function <code>getMin</code>.
	 *
	 * @param nargout
	 *            Number of output objects to be returned.
	 * @param arguments
	 *            Input arguments to the function as elements in an
	 *            <code>Object[]</code>.
	 * @return Output arguments as elements in an <code>Object[]</code>.
	 * @throws RemoteException An error occurred during the remote procedure call.
	 */
	Object[] getMin(int nargout, Object ... arguments)
		throws RemoteException;

	/**
	 * Executes the function <code>SpectralKMeansLoop</code>.
	 *
	 * @param nargout
	 *            Number of output objects to be returned.
	 * @param arguments
	 *            Input arguments to the function as elements in an
	 *            <code>Object[]</code>.
	 * @return Output arguments as elements in an <code>Object[]</code>.
	 * @throws RemoteException An error occurred during the remote procedure call.
	 */
	Object[] SpectralKMeansLoop(int nargout, Object ... arguments)
		throws RemoteException;

	/**
	 * Releases resources associated with the MATLAB Runtime instance.
	 *
	 * @throws RemoteException An error occurred during the remote procedure call.
	 */
	void dispose() throws RemoteException;
}
