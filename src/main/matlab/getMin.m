function m = getMin(A)
%GETMIN The smallest element of A.
m = min(A(:));
