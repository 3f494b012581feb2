function [idx, C, sumd] = SpectralKMeansLoop(X)
%SPECTRALKMEANSLOOP Spectral k-means of the rows of X, k taken from the largest gap between the eigenvalues of the Laplacian.
[~, ~, L] = CreateDistMatrix(X);
[V, E] = eig(L);
[e, order] = sort(diag(E));
[~, k] = max(diff(e));
U = V(:, order(1:k));
U = U ./ sqrt(sum(U .^ 2, 2));
% First center: row 1; each next one: the row farthest from the centers chosen so far
first = 1;
for j = 2:k
	[~, first(j)] = max(min(sqdist(U, U(first, :)), [], 2));
end
M = U(first, :);
idx = zeros(size(U, 1), 1);
while true
	[~, assigned] = min(sqdist(U, M), [], 2);
	if isequal(assigned, idx)
		break;
	end
	idx = assigned;
	for j = 1:k
		M(j, :) = mean(U(idx == j, :), 1);
	end
end
C = zeros(k, size(X, 2));
sumd = zeros(k, 1);
for j = 1:k
	C(j, :) = mean(X(idx == j, :), 1);
	sumd(j) = sum(sqdist(X(idx == j, :), C(j, :)));
end

function S = sqdist(A, B)
% S(i,j): the squared distance between row i of A and row j of B
S = sum((permute(A, [1 3 2]) - permute(B, [3 1 2])) .^ 2, 3);
