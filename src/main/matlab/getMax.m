function m = getMax(A)
%GETMAX The largest element of A.
m = max(A(:));
