function [D, W, L] = CreateDistMatrix(X)
%CREATEDISTMATRIX Distances, Gaussian affinities and normalized Laplacian of the rows of X (or of the text of a matrix).
if ischar(X)
	X = str2num(X);
end
n = size(X, 1);
D = sqrt(sum((permute(X, [1 3 2]) - permute(X, [3 1 2])) .^ 2, 3));
% sigma: the mean over the points of the distance to the nearest other point
sigma = mean(min(D + diag(inf(n, 1)), [], 2));
W = exp(-D .^ 2 / (2 * sigma ^ 2));
W(1:n+1:end) = 0;
% I - Dg^(-1/2) * W * Dg^(-1/2), written elementwise so that L stays exactly symmetric
d = sum(W, 2);
L = eye(n) - W ./ sqrt(d * d');
